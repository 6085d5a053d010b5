/*
 * Shows each live class as its topic over its subject, teacher and date.
 */
package verma.saga.info.padhebharat;

import android.app.Activity;
import android.view.View;

import java.util.List;

public class CustomListAdapterpadheStuLiveClassZoom extends ListRowAdapter<iwedCastpadhezoomstu> {

    public CustomListAdapterpadheStuLiveClassZoom(Activity activity, List<iwedCastpadhezoomstu> movieItems) {
        super(activity, movieItems, R.layout.list_row);
    }

    @Override
    void bind(View row, iwedCastpadhezoomstu movie) {
        show(row, R.id.title, movie.getTopic());
        show(row, R.id.detail, movie.getSubject() + " - " + movie.getTeachername() + ", " + movie.getDatetime());
    }
}
