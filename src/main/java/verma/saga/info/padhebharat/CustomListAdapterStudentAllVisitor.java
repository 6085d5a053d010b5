/*
 * Shows each student of the picked class as name over class and section.
 */
package verma.saga.info.padhebharat;

import android.app.Activity;
import android.view.View;

import java.util.List;

public class CustomListAdapterStudentAllVisitor extends ListRowAdapter<iwedCastStudentAll> {

    public CustomListAdapterStudentAllVisitor(Activity activity, List<iwedCastStudentAll> movieItems) {
        super(activity, movieItems, R.layout.list_row);
    }

    @Override
    void bind(View row, iwedCastStudentAll movie) {
        show(row, R.id.title, movie.getName());
        show(row, R.id.detail, movie.getClasss() + " " + movie.getSec());
    }
}
