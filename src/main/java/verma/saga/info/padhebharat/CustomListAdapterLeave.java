/*
 * Shows each leave application as the applicant over its dates, reason and status.
 */
package verma.saga.info.padhebharat;

import android.app.Activity;
import android.view.View;

import java.util.List;

public class CustomListAdapterLeave extends ListRowAdapter<iwedCastVisitor> {

    public CustomListAdapterLeave(Activity activity, List<iwedCastVisitor> movieItems) {
        super(activity, movieItems, R.layout.list_row);
    }

    @Override
    void bind(View row, iwedCastVisitor movie) {
        show(row, R.id.title, movie.getTeacherName());
        show(row, R.id.detail, movie.getFromdate() + " to " + movie.getTodate() + ": " + movie.getReasonsforleave() + "\n" + movie.getStatus());
    }
}
