/*
 * Shows each marks record as the student's name and roll number over the exam, class, total and
 * result.
 */
package verma.saga.info.padhebharat;

import android.app.Activity;
import android.view.View;

import java.util.List;

public class CustomListAdapterMarks extends ListRowAdapter<iwedCastMarks> {

    public CustomListAdapterMarks(Activity activity, List<iwedCastMarks> movieItems) {
        super(activity, movieItems, R.layout.list_row);
    }

    @Override
    void bind(View row, iwedCastMarks movie) {
        show(row, R.id.title, movie.getName() + " (" + movie.getRollno() + ")");
        show(row, R.id.detail, movie.getTitle() + " - " + movie.getClassDetail() + "\nTotal " + movie.getTotal() + ", " + movie.getResult());
    }
}
