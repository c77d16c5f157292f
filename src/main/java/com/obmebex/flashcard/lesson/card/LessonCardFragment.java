/*
 * Shows one lesson card, plays its voice and then its effect sound, and lets the user replace the
 * card picture. A card and category can arrive through bind before or after onCreateView; the card
 * is drawn as soon as both the view and the card exist. pickImage opens a chooser with gallery,
 * camera and reset entries (request 256). onActivityResult sends the chosen image to a crop
 * activity (request 512) that writes to the card's crop file, then redraws the card. The capture
 * and crop files that pickImage sets must still be set when the results come back.
 */
package com.obmebex.flashcard.lesson.card;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap.CompressFormat;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obmebex.babyutil.sound.SoundSource;
import com.obmebex.flashcard.AppSettings;
import com.obmebex.flashcard.R;
import com.obmebex.flashcard.card2.Card;
import com.obmebex.flashcard.card2.Category;
import com.obmebex.flashcard.lesson.LessonActivity;
import com.obmebex.flashcard.lesson.LessonStepFragment;
import com.obmebex.flashcard.makecard.MakeCardHelper;
import com.obmebex.flashcard.makecard.ResetCardActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LessonCardFragment extends LessonStepFragment {

    /**
     * Stays null until onCreateView runs; refreshCard needs it.
     */
    private View rootView;

    Card card;

    private Category category;

    /**
     * Camera output target set by pickImage, read back when the camera returns no data URI.
     */
    private File captureFile;

    /**
     * Crop output target set by pickImage; if it is null, the crop step is skipped.
     */
    private File cropFile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_card, container, false);
        setupNextButton();
        // Covers bind having run before the view existed.
        if (card != null && category != null) {
            bind(card, category);
        }
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 256: an image source was chosen, 512: cropping finished
        if (requestCode == 256) {
            if (resultCode == Activity.RESULT_OK) {
                // A result with this action skips cropping: it redraws the bound card, or asks the
                // activity to show its current step if no card is bound.
                if (data != null && data.getAction() != null
                        && data.getAction().equals("action_remove_status")) {
                    if (card != null) {
                        refreshCard();
                    } else {
                        ((LessonActivity) getActivity()).showCurrentStep();
                    }
                } else {
                    Uri sourceUri = null;
                    // A gallery pick returns a data URI; a camera capture written to EXTRA_OUTPUT
                    // can return none, so the saved capture file is used instead.
                    if (data != null && data.getData() != null) {
                        sourceUri = data.getData();
                    } else if (captureFile != null && captureFile.exists()) {
                        sourceUri = Uri.fromFile(captureFile);
                    }

                    // With no image source there is nothing to crop, and the card is left as it
                    // was.
                    if (sourceUri == null) {
                        return;
                    }

                    if (cropFile != null) {
                        Log.d("LessonCardFragment", "picture input  " + sourceUri.toString() + ", output " + Uri.fromFile(cropFile));

                        Intent intent = new Intent("com.android.camera.action.CROP");
                        intent.setType("image/*");
                        PackageManager packageManager = getActivity().getPackageManager();
                        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
                        // Uses the first activity that handles the crop action; if there is none,
                        // nothing is cropped or refreshed.
                        if (list.size() > 0) {
                            ResolveInfo res = list.get(0);
                            intent.setClassName(res.activityInfo.packageName, res.activityInfo.name);

                            // Aspect ratio and output size both come from the card image
                            // dimensions, so the crop matches the card and is saved as JPEG to
                            // cropFile.
                            intent.setData(sourceUri).putExtra("aspectX", AppSettings.cardImageWidth)
                                    .putExtra("aspectY", AppSettings.cardImageHeight).putExtra("outputX", AppSettings.cardImageWidth)
                                    .putExtra("outputY", AppSettings.cardImageHeight).putExtra("scale", true)
                                    .putExtra("scaleUpIfNeeded", true)
                                    .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile))
                                    .putExtra("outputFormat", CompressFormat.JPEG.toString());
                            startActivityForResult(intent, 512);
                        }
                    }
                }
            }
        } else if (requestCode == 512) {
            if (resultCode == Activity.RESULT_OK) {
                refreshCard();
            }
        }
    }

    @Override
    public void bind(Card card, Category category) {
        this.card = card;
        this.category = category;
        if (rootView != null) {
            // Without a view, drawing waits until onCreateView calls bind again.
            refreshCard();
        }
    }

    public void pickImage(Card card) {
        // Gallery is the chooser's main option; reset and camera are added as extra entries only
        // when they apply.
        captureFile = MakeCardHelper.getCaptureFile(card);
        cropFile = MakeCardHelper.getCropFile(card);
        Intent galleryIntent = new Intent(Intent.ACTION_PICK).setType("image/*");
        ArrayList<Intent> extraIntents = new ArrayList<Intent>();
        if (MakeCardHelper.canReset(card)) {
            Intent resetIntent = new Intent(getActivity(), ResetCardActivity.class);
            resetIntent.putExtra("card_name", card.getId());
            extraIntents.add(resetIntent);
        }

        PackageManager packageManager = getActivity().getPackageManager();
        // The capture entry is offered only if the device has a back or front camera.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA) || packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile)).putExtra("outputFormat", CompressFormat.JPEG.toString());
            extraIntents.add(captureIntent);
        }
        Intent[] extraIntentArray = extraIntents.toArray(new Intent[0]);
        Intent chooserIntent = Intent.createChooser(galleryIntent, getResources().getString(R.string.label_choose_source));
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntentArray);
        startActivityForResult(chooserIntent, 256);
    }

    public void refreshCard() {
        // Needs both rootView and card to be set.
        LessonCardView cardView = (LessonCardView) rootView.findViewById(R.id.card_view);
        cardView.bindCard(card);
        // On unit index 0 the animation restart waits 500 ms; on later units it runs at once.
        if (((LessonActivity) getActivity()).getUnitIndex() == 0) {
            rootView.postDelayed(new DelayedRestartTask(this, cardView), 500);
        } else {
            cardView.restartImageAnimation();
        }
        SoundSource sound = card.getVoice();
        // When the voice finishes, the completion listener plays the card's effect sound, so the
        // two play in sequence.
        sound.setOnCompletionListener(new SoundCompletionListener(this));
        sound.play(2, null);
    }

    private void setupNextButton() {
        ImageView nextButton = (ImageView) rootView.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new NextButtonClickListener(this, nextButton));
    }
}
