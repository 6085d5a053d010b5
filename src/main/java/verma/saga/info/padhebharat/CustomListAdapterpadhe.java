/*
 * Shows each learning-content item as its topic over its class, subject, link type, teacher,
 * date and views.
 */
package verma.saga.info.padhebharat;

import android.app.Activity;
import android.view.View;

import java.util.List;

public class CustomListAdapterpadhe extends ListRowAdapter<iwedCastpadhe> {

    public CustomListAdapterpadhe(Activity activity, List<iwedCastpadhe> movieItems) {
        super(activity, movieItems, R.layout.list_row);
    }

    @Override
    void bind(View row, iwedCastpadhe movie) {
        show(row, R.id.title, movie.getTopic());
        show(row, R.id.detail, movie.getClassdetail() + " - " + movie.getSubject() + " - " + movie.getLinktype()
                + "\n" + movie.getTeachername() + ", " + movie.getDatetime() + ", views " + movie.getViews());
    }
}
