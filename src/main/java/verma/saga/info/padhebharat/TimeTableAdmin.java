/*
 * The admin's timetable, opened by postjobopt; shows what it is handed.
 */
package verma.saga.info.padhebharat;

public class TimeTableAdmin extends ExtrasActivity {
}
