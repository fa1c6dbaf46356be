/*
 * Parses each argument as an int, passes it to one FlexTemplates instance and prints each returned
 * string on its own line.
 */
import com.bytedance.sdk.openadsdk.core.ugeno.template.FlexTemplates;

// Prints the built-in template for each template type given on the command line.
public class PrintTemplates {
    public static void main(String[] args) {
        FlexTemplates templates = new FlexTemplates();
        for (String type : args) {
            // A non-numeric argument throws NumberFormatException here, which ends the loop before
            // later arguments are printed.
            System.out.println(templates.loadTemplate(Integer.parseInt(type)));
        }
    }
}
