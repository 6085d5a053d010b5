/*
 * Shows each behaviour record as its warning (faculty) over who gave it (subject) and when
 * (time).
 */
package verma.saga.info.padhebharat;

import android.app.Activity;
import android.view.View;

import java.util.List;

public class CustomListAdapterBehaviour extends ListRowAdapter<iwedCastTimeTable> {

    public CustomListAdapterBehaviour(Activity activity, List<iwedCastTimeTable> movieItems) {
        super(activity, movieItems, R.layout.list_row);
    }

    @Override
    void bind(View row, iwedCastTimeTable movie) {
        show(row, R.id.title, movie.getFaculty());
        show(row, R.id.detail, movie.getSubject() + ", " + movie.getTime());
    }
}
