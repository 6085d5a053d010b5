/*
 * Shows each daily note (vid) over its time (vname).
 */
package verma.saga.info.padhebharat;

import android.app.Activity;
import android.view.View;

import java.util.List;

public class CustomListAdapterNote extends ListRowAdapter<iwedCastVisitor> {

    public CustomListAdapterNote(Activity activity, List<iwedCastVisitor> movieItems) {
        // The shared iwedCastVisitor type also feeds the gallery, leave and rhymes lists; this
        // list reads only vid and vname, so its other fields may stay unset.
        super(activity, movieItems, R.layout.list_row);
    }

    @Override
    void bind(View row, iwedCastVisitor movie) {
        show(row, R.id.title, movie.getVid());
        show(row, R.id.detail, movie.getVname());
    }
}
