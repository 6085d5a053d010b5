/*
 * Shows each exam format as its exam name over its class, status and creation date.
 */
package verma.saga.info.padhebharat;

import android.app.Activity;
import android.view.View;

import java.util.List;

public class CustomListAdapterMarksList extends ListRowAdapter<iwedCastdeletethought> {

    public CustomListAdapterMarksList(Activity activity, List<iwedCastdeletethought> movieItems) {
        super(activity, movieItems, R.layout.list_row);
    }

    @Override
    void bind(View row, iwedCastdeletethought movie) {
        show(row, R.id.title, movie.getContent());
        show(row, R.id.detail, movie.getDate() + " - " + movie.getExamstatus() + ", " + movie.getCreateddate());
    }
}
