/*
 * Shows each album as its title (vid) over its time (vtiming).
 */
package verma.saga.info.padhebharat;

import android.app.Activity;
import android.view.View;

import java.util.List;

public class CustomListAdapterGallleryList extends ListRowAdapter<iwedCastVisitor> {

    public CustomListAdapterGallleryList(Activity activity, List<iwedCastVisitor> movieItems) {
        super(activity, movieItems, R.layout.list_row);
    }

    @Override
    void bind(View row, iwedCastVisitor movie) {
        show(row, R.id.title, movie.getVid());
        show(row, R.id.detail, movie.getVtiming());
    }
}
