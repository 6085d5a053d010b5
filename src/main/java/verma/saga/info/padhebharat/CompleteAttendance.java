/*
 * An attendance screen that attendanceoption opens; shows what it is handed.
 */
package verma.saga.info.padhebharat;

public class CompleteAttendance extends ExtrasActivity {
}
