// The base class that template holders such as FlexTemplates extend; nothing calls a member of it.
package com.bytedance.sdk.openadsdk.core.ugeno.template;

/**
 * Declares no fields, methods or constructors, so only the implicit no-argument constructor and
 * the members inherited from Object exist.
 */
public class BaseTemplateRenderer {
}
