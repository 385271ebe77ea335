/*
 * Pulls single element texts out of DIDL-Lite metadata strings with an XmlPullParser, returning ""
 * whenever a parser cannot be made, parsing fails or no matching element exists. getUpnpClass and
 * getTitle share getElementText, which walks the parse events to the first start tag with the
 * given name, reads its text and stops there.
 */
package com.baidu.dlna.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class DidlUtils {
    public static String getUpnpClass(String metaData) {
        // The text of the first upnp:class element, or "".
        return getElementText(metaData, "upnp:class");
    }

    /** The text of the first dc:title element, or "". */
    public static String getTitle(String metaData) {
        return getElementText(metaData, "dc:title");
    }

    private static XmlPullParser createParser(@NonNull String xml) {
        XmlPullParser parser = null;
        // The declaration is prefixed so the bytes below are read as a UTF-8 document even when
        // the metadata lacks one.
        xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + xml;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();

            parser = factory.newPullParser();

            InputStream stream = new ByteArrayInputStream(xml.getBytes());

            parser.setInput(stream, "UTF-8");
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            // Null signals that setup failed; getElementText turns it into "".
            return null;
        }
        return parser;
    }

    private static String getElementText(@NonNull String xml, @NonNull String eleName) {
        try {
            XmlPullParser parser = createParser(xml);
            if (parser == null) {
                return "";
            }
            int eventType = parser.getEventType();
            String name;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                name = parser.getName();
                // The event type is tested first because getName is null for text and document
                // events; the raw tag name is compared with its prefix included, e.g. "dc:title".
                if (eventType == XmlPullParser.START_TAG && name.compareTo(eleName) == 0) {
                    // nextText fails on an element that holds child elements; that exception is
                    // caught below and gives "".
                    String r = parser.nextText();
                    if (!TextUtils.isEmpty(r)) {
                        return r;
                    }
                    // The first match ends the search even when its text is empty, so later
                    // elements of the same name are never tried.
                    return "";
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
