/*
 * Shows each rhyme as its image and title (vid) over its timing and medium.
 */
package verma.saga.info.padhebharat;

import android.app.Activity;
import android.view.View;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

public class CustomListAdapterRhymes extends ListRowAdapter<iwedCastVisitor> {

    public CustomListAdapterRhymes(Activity activity, List<iwedCastVisitor> movieItems) {
        // list_row_image must hold a NetworkImageView with id image and TextViews with ids title
        // and detail, since bind fills all three on every call.
        super(activity, movieItems, R.layout.list_row_image);
    }

    @Override
    void bind(View row, iwedCastVisitor movie) {
        ((NetworkImageView) row.findViewById(R.id.image)).setImageUrl(movie.getVstudentimage(), AppController.getInstance().getImageLoader());
        show(row, R.id.title, movie.getVid());
        // String concatenation prints a null field as the word null, so a vtiming of 10:00 with no
        // medium reads "10:00, null".
        show(row, R.id.detail, movie.getVtiming() + ", " + movie.getVmedium());
    }
}
