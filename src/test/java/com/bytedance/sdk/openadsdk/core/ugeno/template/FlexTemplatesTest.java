/*
 * Checks that FlexTemplates.loadTemplate turns a template type number into JSON text with the
 * expected layout. Types 3, 5 and 16 get a 1.0.0 column card, 15 a video frame card, and 4 a 2.0.0
 * row. Type 2 and any unlisted type get a 2.0.0 row in the reverse order. Every call builds a new
 * FlexTemplates, so no test relies on state left over from another call.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class FlexTemplatesTest {
    /**
     * org.json throws JSONException when the text is not a JSON object, which fails the calling
     * test.
     */
    private static JSONObject load(int type) {
        return new JSONObject(new FlexTemplates().loadTemplate(type));
    }

    private static String version(JSONObject template) {
        return template.getJSONObject("template_info").getString("sdk_version");
    }

    /**
     * Shared by types 2 and 4. It asserts the version and row direction first, so callers only
     * need to check the order of the children.
     */
    private static JSONArray rowChildren(int type) {
        JSONObject template = load(type);
        assertEquals("2.0.0", version(template));
        assertEquals("row", template.getJSONObject("main_template").getString("flexDirection"));
        return template.getJSONObject("main_template").getJSONArray("children");
    }

    @Test
    public void types3And5And16KeepTheColumnCard() {
        for (int type : new int[] {3, 5, 16}) {
            JSONObject template = load(type);
            assertEquals("1.0.0", version(template));
            assertEquals("flex_layout", template.getJSONObject("main_template").getString("id"));
        }
    }

    @Test
    public void type2AndUnlistedTypesGetTheRowWithTextOnTheLeft() {
        String type2 = new FlexTemplates().loadTemplate(2);
        for (int type : new int[] {0, -1, 99}) {
            // The raw strings are compared, so types 0, -1 and 99 must return exactly the same
            // text as type 2.
            assertEquals(type2, new FlexTemplates().loadTemplate(type));
        }
        JSONArray children = rowChildren(2);
        assertEquals("column", children.getJSONObject(0).getString("flexDirection"));
        assertEquals("0e525b", children.getJSONObject(1).getString("id"));
    }

    @Test
    public void type4GetsTheRowWithTheMediaOnTheLeft() {
        JSONArray children = rowChildren(4);
        // Type 4 reverses type 2's order, putting the 6cf38b node first and the column second.
        assertEquals("6cf38b", children.getJSONObject(0).getString("id"));
        assertEquals("column", children.getJSONObject(1).getString("flexDirection"));
    }

    @Test
    public void type15GetsTheVideoCard() {
        JSONObject main = load(15).getJSONObject("main_template");
        assertEquals("frame_layout", main.getString("id"));
        JSONObject video = main.getJSONArray("children").getJSONObject(0);
        assertEquals("VideoPlaceholder", video.getString("id"));
        assertEquals("${video.cover_url}", video.getString("coverSrc"));
        String text = new FlexTemplates().loadTemplate(15);
        // The lookbehind allows dynamic_creative only right after "tpl_info.". For example,
        // "tpl_info.dynamic_creative" passes, but a bare "dynamic_creative" fails.
        assertFalse(Pattern.compile("(?<!tpl_info\\.)dynamic_creative").matcher(text).find());
    }

    @Test
    public void playOverlayNodeIdsMatchThePlayFrame() {
        for (int type : new int[] {2, 4}) {
            JSONArray media = null;
            // If several FrameLayout children exist, the last one wins. If none exists, media
            // stays null and the loop below throws NullPointerException.
            for (Object child : rowChildren(type)) {
                if (((JSONObject) child).getString("name").equals("FrameLayout")) {
                    media = ((JSONObject) child).getJSONArray("children");
                }
            }
            String pauseNode = null;
            String playFrame = null;
            String playNode = null;
            for (Object item : media) {
                JSONObject node = (JSONObject) item;
                // optJSONObject returns null when onTap is absent, so nodes without a tap handler
                // are skipped.
                JSONObject onTap = node.optJSONObject("onTap");
                if (onTap == null) {
                    continue;
                }
                if (onTap.getString("type").equals("pauseVideo")) {
                    pauseNode = onTap.getJSONObject("success").getString("nodeId");
                } else if (onTap.getString("type").equals("playVideo")) {
                    playFrame = node.getString("id");
                    playNode = onTap.getJSONObject("success").getString("nodeId");
                }
            }
            // Both the pause and play handlers must target the node that carries playVideo. If no
            // pauseVideo node exists, pauseNode stays null and the next assertion fails.
            assertNotNull(playFrame);
            assertEquals(playFrame, pauseNode);
            assertEquals(playFrame, playNode);
        }
    }
}
