/*
 * Shows saved images in an expanding grid. The adapter is created with the view and reloaded on
 * every resume, so the grid picks up changes made while the fragment was away.
 */
package am.sam.lovebridge;

import am.i.sam.lovebridge.adapter.SavedImageAdapter;
import am.i.sam.lovebridge.UI.ExpandedGridView;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SavedImageFragment extends Fragment {
    private SavedImageAdapter adapter;
    private ExpandedGridView gridView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_saved_image, container, false);
        adapter = new SavedImageAdapter(getActivity());
        gridView = (ExpandedGridView) root.findViewById(R.id.saved_image_grid);
        gridView.setAdapter(adapter);
        return root;
    }

    @Override
    public void onResume() {
        // Loading here also covers returning from another screen. onCreateView runs before the
        // first onResume, so the adapter already exists.
        adapter.loadImages();
        super.onResume();
    }
}
