/*
 * A plain screen started for a result: it shows its caller's extras, takes one value in a text
 * field, and on Done hands it back under the name and with the result code that its caller reads.
 */
package verma.saga.info.padhebharat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class ResultActivity extends ExtrasActivity {
    private final String resultName;
    private final int resultCode;

    ResultActivity(String resultName, int resultCode) {
        this.resultName = resultName;
        this.resultCode = resultCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText value = new EditText(this);
        value.setId(R.id.value);
        value.setHint(resultName);
        Button done = new Button(this);
        done.setId(R.id.done);
        done.setText("Done");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(resultCode, new Intent().putExtra(resultName, value.getText().toString()));
                finish();
            }
        });
        layout.addView(value);
        layout.addView(done);
    }
}
