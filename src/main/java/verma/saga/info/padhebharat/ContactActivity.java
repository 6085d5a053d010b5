/*
 * The school's contact screen, from the school home's menu; shows what it is handed.
 */
package verma.saga.info.padhebharat;

public class ContactActivity extends ExtrasActivity {
}
