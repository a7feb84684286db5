/*
 * Checks that IconRequest finds the app's launcher icon and its size, and pins the result of each
 * Helpers method with one sample input. These helpers cover string building, arithmetic, a map
 * insert, exception creation, debug labels for a RecyclerView and an XML parser, and reading a
 * binder from a parcel.
 */
package com.mivitix.faustopsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Binder;
import android.os.Parcel;
import android.util.Xml;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Helpers;

import c.a.a.a.p.g.IconRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.LinkedHashMap;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void iconRequestGivesTheAppIconAndItsSize() {
        Context context = RuntimeEnvironment.getApplication();
        IconRequest icon = IconRequest.build(context, "hash");
        assertEquals(R.drawable.ic_launcher, icon.iconResourceId);
        assertEquals("hash", icon.hash);
        // Only the bounds are decoded, yet width and height still come back as the icon's size, 48
        // by 48 here.
        assertEquals(48, icon.width);
        assertEquals(48, icon.height);
        assertNull(IconRequest.build(context, null));
    }

    @Test
    public void helpersGiveTheirResults() throws Exception {
        assertEquals(11, Helpers.scaleAndOffset(7, 3, 2, 1));
        assertEquals("a7", Helpers.concatWithInt(1, "a", 7));
        assertEquals("a1b2", Helpers.concatMixed(1, "a", 1, "b", 2));
        assertEquals("abcd", Helpers.buildQuad(1, "a", "b", "c", "d"));
        assertEquals("abcd", Helpers.newBuilderQuad(1, "a", "b", "c", "d").toString());
        // The same builder is passed to both calls, so the second result shows the first pair is
        // kept: "x", then "ab", then "cd".
        StringBuilder kept = Helpers.startBuilder("x");
        assertEquals("xab", Helpers.appendPair(kept, "a", "b"));
        assertEquals("xabcd", Helpers.appendPair(kept, "c", "d"));
        // A null first argument is accepted and does not throw; the result is 5.
        assertEquals(5, Helpers.lengthPlus(null, 1));
        assertEquals(2 + 5, Helpers.addWithCode(200, 2, 3, 0));
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        b.e.b.a.g.a.ew1 value = new b.e.b.a.g.a.ew1();
        // The value ends up under the last key, "m".
        Helpers.putValidated("k", "key", value, "value", map, "m", value);
        assertEquals(value, map.get("m"));
        assertTrue(Helpers.remoteError("failed", new IllegalStateException()) instanceof android.os.RemoteException);

        RecyclerView grid = new RecyclerView(RuntimeEnvironment.getApplication());
        grid.setLayoutManager(new LinearLayoutManager(grid.getContext()));
        String label = Helpers.appendExceptionLabel(grid, new StringBuilder("at"));
        // The label adds a space, the view itself, its adapter (null here) and then its layout
        // manager's class name.
        assertTrue(label, label.startsWith("at " + grid + ", adapter:null, layout:androidx.recyclerview.widget.LinearLayoutManager"));

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a/>"));
        // next() moves the parser onto the <a/> start tag, so it has a position to report.
        parser.next();
        assertTrue(Helpers.appendParserPosition(parser, new StringBuilder(), "!").endsWith("!"));

        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(new Binder());
        // Rewinding to position 0 lets readService read back the binder just written, and the
        // service it returns wraps that Binder.
        parcel.setDataPosition(0);
        assertTrue(Helpers.readService(parcel).asBinder() instanceof Binder);
    }
}
