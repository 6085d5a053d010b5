/*
 * Shows each school found as its location over its page URL.
 */
package verma.saga.info.padhebharat;

import android.app.Activity;
import android.view.View;

import java.util.List;

public class CustomListAdapterSearch extends ListRowAdapter<iwedCastSearch> {

    public CustomListAdapterSearch(Activity activity, List<iwedCastSearch> movieItems) {
        super(activity, movieItems, R.layout.list_row);
    }

    @Override
    void bind(View row, iwedCastSearch movie) {
        show(row, R.id.title, movie.getLocation());
        show(row, R.id.detail, movie.getAnotherUrl());
    }
}
