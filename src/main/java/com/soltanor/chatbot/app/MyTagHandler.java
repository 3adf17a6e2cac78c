package com.soltanor.chatbot.app;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Tag handler for HTML tags (currently only handles list)
 */
public class MyTagHandler implements Html.TagHandler {

    /**
     * Only a closing ul and an opening li add text; other tags are ignored, and nested lists get
     * no deeper indent.
     */
    @Override
    public void handleTag(final boolean opening, final String tag, final Editable output,
                          final XMLReader xmlReader) {
        // Add a line break once the list is closed
        if (tag.equals("ul") && !opening) output.append("\n");
        // Add list element bullet on starting tag
        if (tag.equals("li") && opening) output.append("\n\t\u2022");
    }
}
