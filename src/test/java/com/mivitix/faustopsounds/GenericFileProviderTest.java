/*
 * Checks that the app's FileProvider turns a file in the external cache into a content URI under
 * its authority, and that opening that URI through the content resolver returns the file's bytes.
 */
package com.mivitix.faustopsounds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class GenericFileProviderTest {
    @Test
    public void servesCopiedFileUnderItsAuthority() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Host.install also clears FileProvider's cached roots, which would otherwise still point
        // at an earlier test's folders.
        Host.install(app);
        File file = new File(app.getExternalCacheDir(), "audio_1.mp3");
        byte[] bytes = {1, 2, 3, 4};
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        Uri uri = FileProvider.getUriForFile(app, "com.example.faustopsounds.provider", file);
        assertEquals("content://com.example.faustopsounds.provider/cache/audio_1.mp3", uri.toString());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            // Reading through the resolver must give back exactly the four bytes written.
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
