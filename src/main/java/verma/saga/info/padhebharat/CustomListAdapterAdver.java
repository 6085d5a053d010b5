/*
 * Shows each advertisement image, loaded through AppController's image loader.
 */
package verma.saga.info.padhebharat;

import android.app.Activity;
import android.view.View;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

/**
 * The row layout is list_row_image, the same one the rhymes list uses, but only its image view is
 * filled here, so any text views in it keep whatever the layout gives them.
 */
public class CustomListAdapterAdver extends ListRowAdapter<iwedCastAdver> {

    public CustomListAdapterAdver(Activity activity, List<iwedCastAdver> movieItems) {
        super(activity, movieItems, R.layout.list_row_image);
    }

    /**
     * Runs on every reuse of a recycled row, so setting the URL each time replaces the image of
     * the item shown there before.
     */
    @Override
    void bind(View row, iwedCastAdver movie) {
        ((NetworkImageView) row.findViewById(R.id.image)).setImageUrl(movie.getImage(), AppController.getInstance().getImageLoader());
    }
}
