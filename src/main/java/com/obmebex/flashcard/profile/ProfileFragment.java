/*
 * Inflates fragment_profile and later sets the layout weights of two spaces in it from a done
 * count and a total.
 */
package com.obmebex.flashcard.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obmebex.flashcard.R;

/**
 * Lesson progress: the profile picture walks along the rope towards the finish flag.
 */
public class ProfileFragment extends Fragment {
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        return rootView;
    }

    /**
     * The space before the picture takes done parts of the rope and the space after it the rest.
     */
    public void updateProgress(int done, int total) {
        // Example: done 3, total 10 gives weights 3 and 7, so the two spaces split their room 3:7.
        // Call only after onCreateView has set rootView.
        setWeight(R.id.space_done, done);
        setWeight(R.id.space_left, total - done);
    }

    private void setWeight(int id, int weight) {
        View space = rootView.findViewById(id);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) space.getLayoutParams();
        params.weight = weight;
        // Setting the params again makes the view lay out anew.
        space.setLayoutParams(params);
    }
}
