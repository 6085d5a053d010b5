/*
 * The notices screen, opened by the school home and by notifications; shows what it is handed.
 */
package verma.saga.info.padhebharat;

public class NoticeActivity extends ExtrasActivity {
}
