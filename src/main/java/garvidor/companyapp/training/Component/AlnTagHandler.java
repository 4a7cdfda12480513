/*
 * Html.TagHandler that renders li items as tab-indented lines, prefixed with a bullet under ul or
 * a running number under ol.
 */
package garvidor.companyapp.training.Component;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public class AlnTagHandler implements Html.TagHandler {

    public boolean first = true;
    /**
     * Never reset, so numbering continues across every ordered list handled by the same instance.
     */
    public int index = 1;
    public String parent = null;


    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equals("ul")) {
            parent = "ul";
        } else if (tag.equals("ol")) {
            parent = "ol";
        }
        // An li must come after a ul or ol tag, since parent starts as null. Example: the first ol
        // item appends "\n\t1. " and index becomes 2.
        if (tag.equals("li")) {
            // "first" toggles between the opening and the closing li tag
            if (parent.equals("ul")) {
                if (first) {
                    output.append("\n\t•");
                    first = false;
                } else {
                    first = true;
                }
            } else {
                if (first) {
                    output.append("\n\t" + index + ". ");
                    first = false;
                    index++;
                } else {
                    first = true;
                }
            }
        }
    }
}
