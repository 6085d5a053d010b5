/*
 * Shows each marks record as the student's name and roll number over the exam and class, each
 * subject's marks out of its limit with its grade, the attendance, total and result.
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
        show(row, R.id.detail, movie.getTitle() + " - " + movie.getClassDetail() + "\n" + movie.getSubjects()
                + "Attendance " + movie.getAttendance() + "/" + movie.getTotalattendance() + "\nTotal " + movie.getTotal() + ", " + movie.getResult());
    }
}
