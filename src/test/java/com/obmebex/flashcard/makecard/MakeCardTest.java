/*
 * Robolectric tests, in native graphics mode, of making a family card's picture from a lesson in
 * category 2, whose first card is mum. setUp registers a crop activity for image intents and
 * installs a media store provider. Each test then taps customize and answers the chooser, crop and
 * reset intents as other apps would, reading the centre pixel of the card picture to tell whether
 * a blue made picture is shown. File locations come from MakeCardHelper, so a picture written to
 * the made-card file is what the lesson shows from then on.
 */
package com.obmebex.flashcard.makecard;

import static com.obmebex.flashcard.lesson.Lessons.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.obmebex.flashcard.AppSettings;
import com.obmebex.flashcard.FreshProcess;
import com.obmebex.flashcard.R;
import com.obmebex.flashcard.card2.Card;
import com.obmebex.flashcard.card2.CardCatalog;
import com.obmebex.flashcard.lesson.LessonActivity;
import com.obmebex.flashcard.lesson.Lessons;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakeCardTest {
    /**
     * Category index of the family lesson, whose first card can be customized.
     */
    private static final int FAMILY = 2;
    private static final String CROP = "com.android.camera.action.CROP";
    private LessonActivity lesson;
    private Card mum;

    @Before
    public void setUp() {
        FreshProcess.reset();
        mum = CardCatalog.getInstance().getCard("mum");
        // Stand-in for a crop app on the device.
        ResolveInfo crop = new ResolveInfo();
        crop.activityInfo = new ActivityInfo();
        crop.activityInfo.packageName = "com.example.crop";
        crop.activityInfo.name = "com.example.crop.CropActivity";
        shadowOf(lesson().getPackageManager()).addResolveInfoForIntent(new Intent(CROP).setType("image/*"), crop);
        // Registered under MediaStore.AUTHORITY, so the app's media-store calls reach
        // MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** Stand-in for the device's media store: pictures are JPEGs, and a scanned file keeps its Uri. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri is reported as a JPEG, whatever it names.
            return "image/jpeg";
        }

        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return scanned;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Queries, inserts, deletes and updates change nothing and return null or zero.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Starts a fresh family lesson and stores it in the field, so the helpers act on the latest
     * one; calling it again in a test replaces the lesson.
     */
    private LessonActivity lesson() {
        lesson = Lessons.start(FAMILY).get();
        return lesson;
    }

    /** Taps customize and returns the chooser it opens. */
    private Intent customize() {
        lesson.findViewById(R.id.button_customize).performClick();
        // Takes the activity that the customize tap started from Robolectric's record of started
        // intents.
        return shadowOf(lesson).getNextStartedActivity();
    }

    /** The centre colour of the card step's picture. */
    private int shown() {
        Bitmap picture = ((BitmapDrawable) ((ImageView) lesson.findViewById(R.id.content_image)).getDrawable()).getBitmap();
        // Reads the middle pixel, which for a made picture is the crop's blue.
        return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    private static boolean blue(int colour) {
        // The bounds are loose because JPEG compression shifts colours slightly, but pure blue
        // still reads above 200 blue and below 50 red.
        return Color.blue(colour) > 200 && Color.red(colour) < 50;
    }

    /** Picks a gallery picture and returns the crop request that follows. */
    private Intent pickFromGallery(Intent chooser) {
        // Returns a gallery Uri to the chooser as a pick's result would; the lesson then starts
        // the crop request, which is read next.
        shadowOf(lesson).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        return shadowOf(lesson).getNextStartedActivity();
    }

    /** Answers the crop request as a crop app does: a blue JPEG in the asked file. */
    private void crop(Intent request) throws Exception {
        // The bitmap takes the size the request asked for in outputX and outputY.
        Bitmap picture = Bitmap.createBitmap(request.getIntExtra("outputX", 0), request.getIntExtra("outputY", 0),
                Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes to the path of the EXTRA_OUTPUT Uri, the made-card file, and then reports success
        // with no data.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(lesson).receiveResult(request, Activity.RESULT_OK, null);
    }

    @Test
    public void theChooserOffersTheGalleryThenResetAndTheCamera() throws Exception {
        Intent chooser = customize();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(lesson.getString(R.string.label_choose_source), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent gallery = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        // With no camera feature and no made picture there are no extra choices, only the gallery
        // pick.
        assertEquals(0, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);

        // Turning on the camera feature and creating the made-card file make both extras appear:
        // reset first, then the capture intent.
        shadowOf(lesson.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // The card has a picture of the user's.
        assertTrue(MakeCardHelper.getMadeCardFile(mum).createNewFile());
        Parcelable[] extra = customize().getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(2, extra.length);
        Intent reset = (Intent) extra[0];
        assertEquals(ResetCardActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals("mum", reset.getStringExtra("card_name"));
        Intent camera = (Intent) extra[1];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera is asked to write to the card's capture file.
        assertEquals(Uri.fromFile(MakeCardHelper.getCaptureFile(mum)), camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }

    @Test
    public void aPickedPictureIsCroppedIntoTheCardAndShownFromThenOn() throws Exception {
        // The shipped picture is not blue, so a blue centre proves the made picture is in use.
        assertFalse(blue(shown()));
        Intent request = pickFromGallery(customize());
        assertEquals(CROP, request.getAction());
        assertEquals("com.example.crop.CropActivity", request.getComponent().getClassName());
        assertEquals(Uri.parse("content://media/external/images/media/7"), request.getData());
        assertEquals(AppSettings.cardImageWidth, request.getIntExtra("outputX", 0));
        assertEquals(AppSettings.cardImageHeight, request.getIntExtra("outputY", 0));
        assertEquals("JPEG", request.getStringExtra("outputFormat"));
        assertEquals(Uri.fromFile(MakeCardHelper.getMadeCardFile(mum)), request.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        crop(request);
        assertTrue(blue(shown()));

        // A new lesson reads the made-card file again and still shows blue.
        lesson();
        assertTrue(blue(shown()));
    }

    @Test
    public void aPictureFromTheCameraIsReadFromTheCaptureFile() throws Exception {
        Intent chooser = customize();
        assertTrue(MakeCardHelper.getCaptureFile(mum).createNewFile());
        // A result with no data is taken as a camera capture, so the crop request's data is the
        // capture file's Uri.
        shadowOf(lesson).receiveResult(chooser, Activity.RESULT_OK, null);
        Intent request = shadowOf(lesson).getNextStartedActivity();
        assertEquals(Uri.fromFile(MakeCardHelper.getCaptureFile(mum)), request.getData());
    }

    @Test
    public void aCancelledPickOrCropLeavesTheCard() throws Exception {
        shadowOf(lesson).receiveResult(customize(), Activity.RESULT_CANCELED, null);
        // Cancelling the chooser starts nothing; cancelling the crop leaves no made-card file and
        // keeps the shipped picture.
        assertNull(shadowOf(lesson).getNextStartedActivity());
        Intent request = pickFromGallery(customize());
        shadowOf(lesson).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertFalse(MakeCardHelper.getMadeCardFile(mum).exists());
        assertFalse(blue(shown()));
    }

    @Test
    public void resetDeletesThePictureAndTheShippedOneShowsAgain() throws Exception {
        crop(pickFromGallery(customize()));
        assertTrue(blue(shown()));

        Intent chooser = customize();
        Intent reset = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        // The reset activity does its work during setup: it finishes, deletes the made-card file
        // and sets an OK result, which is passed back to the lesson as the chooser's answer.
        ResetCardActivity resetActivity = Robolectric.buildActivity(ResetCardActivity.class, reset).setup().get();
        assertTrue(resetActivity.isFinishing());
        assertFalse(MakeCardHelper.getMadeCardFile(mum).exists());
        Intent answer = shadowOf(resetActivity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(resetActivity).getResultCode());
        shadowOf(lesson).receiveResult(chooser, Activity.RESULT_OK, answer);
        // After 10 ms of idling the lesson shows the shipped picture again.
        idle(10);
        assertFalse(blue(shown()));
    }
}
