/*
 * Shows each login reply as the user's name over the service's answer.
 */
package verma.saga.info.padhebharat;

import android.app.Activity;
import android.view.View;

import java.util.List;

public class CustomListAdapterStudentLogin extends ListRowAdapter<iwedCastStudentLogin> {

    public CustomListAdapterStudentLogin(Activity activity, List<iwedCastStudentLogin> movieItems) {
        super(activity, movieItems, R.layout.list_row);
    }

    @Override
    void bind(View row, iwedCastStudentLogin movie) {
        show(row, R.id.title, movie.getName());
        show(row, R.id.detail, movie.getValue());
    }
}
