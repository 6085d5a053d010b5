/*
 * The student attendance screen that notifications open; shows what it is handed.
 */
package verma.saga.info.padhebharat;

public class StudentAttendance extends ExtrasActivity {
}
