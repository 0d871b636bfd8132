/*
 * Robolectric tests for the picture upload screen, the gallery fragment and the category list.
 * Each test works through real views and checks results against the database tree, reached through
 * the db() and read() helpers of AppTest. The upload test hands the same pick intent back twice,
 * first cancelled and then with a file, so one activity covers both outcomes. The other tests
 * store their data before the screen that reads it is opened or rebuilt.
 */
package com.ck.android.oera.ui.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ck.android.oera.AppTest;
import com.ck.android.oera.MainActivity;
import com.ck.android.oera.R;
import com.google.firebase.database.DataSnapshot;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Iterator;

public class GalleryTest extends AppTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A tiny PNG picture, as a phone's gallery would hand it over. */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEklEQVR4nGNgYPj/n4EBQjEwAAA+BAL+KyddAAAAAElFTkSuQmCC", Base64.DEFAULT);

    @Test
    public void pickedImageIsUploadedAndLeavingThePickerUploadsNothing() throws Exception {
        UploadImageActivity upload = Robolectric.buildActivity(UploadImageActivity.class).setup().get();
        click(upload.findViewById(R.id.button_choose));
        // The chooser is not really launched: the shadow records the request, so its intent can be
        // handed back below with receiveResult.
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A cancelled pick with no data must write nothing and leave the screen open for another
        // try.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_CANCELED, null);
        idle();
        assertFalse(read("UPLOADS").exists());
        assertFalse(upload.isFinishing());

        File image = folder.newFile("bottle.png");
        // Writing the bytes to a real file gives the activity a file URI it can read the picture
        // from.
        Files.write(image.toPath(), PNG);
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        idle();
        Iterator<DataSnapshot> uploads = read("UPLOADS").getChildren().iterator();
        // The stored value is Base64 text, and decoding it gives back exactly PNG, so the picked
        // bytes were uploaded unchanged. The hasNext check below shows that only one entry was
        // made.
        assertArrayEquals(PNG, Base64.decode(uploads.next().getValue(String.class), Base64.DEFAULT));
        assertFalse(uploads.hasNext());
        assertEquals("Image uploaded", ShadowToast.getTextOfLatestToast());
        assertTrue(upload.isFinishing());
    }

    @Test
    public void galleryShowsEveryUploadOrSaysThereIsNone() {
        MainActivity main = startMain(false);
        main.switchFragment(new GalleryFragment(), "GALLERY", false);
        idle();
        assertEquals("Data Not Found", snackbar(main));

        db().child("UPLOADS").child("1700000000000").setValue(Base64.encodeToString(PNG, Base64.DEFAULT));
        db().child("UPLOADS").child("1700000000001").setValue(Base64.encodeToString(PNG, Base64.DEFAULT));
        // A fresh fragment is switched in so the gallery reads the two uploads just stored.
        main.switchFragment(new GalleryFragment(), "GALLERY", false);
        idle();
        LinearLayout images = main.findViewById(R.id.gallery_images);
        // There is one view per stored upload, so two entries give two children.
        assertEquals(2, images.getChildCount());
        assertTrue(images.getChildAt(0) instanceof ImageView);
    }

    @Test
    public void categoriesAreListedAndATappedOneOpensItsPage() {
        db().child("CATEGORY_MAIN").child("1").child("name").setValue("Milk");
        db().child("CATEGORY_MAIN").child("1").child("url").setValue("https://shop.example/milk");
        db().child("CATEGORY_MAIN").child("2").child("name").setValue("Ghee");
        db().child("CATEGORY_MAIN").child("2").child("url").setValue("https://shop.example/ghee");
        MainActivity main = startMain(false);
        click(main.findViewById(R.id.layout_k));
        ListView list = main.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        // Item 1 is Ghee because the in-memory tree keeps children sorted by key: "1", Milk, comes
        // before "2", Ghee.
        assertEquals("Ghee", list.getAdapter().getItem(1));

        // Tapping the second row must open the url stored beside that row's name, not the first
        // one.
        shadowOf(list).performItemClick(1);
        Intent page = nextStarted();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse("https://shop.example/ghee"), page.getData());
    }
}
