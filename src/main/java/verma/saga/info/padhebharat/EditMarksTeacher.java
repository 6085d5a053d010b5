/*
 * Opened by MarksStudentsTeacher with one student's record fields; shows what it is handed.
 */
package verma.saga.info.padhebharat;

public class EditMarksTeacher extends ExtrasActivity {
}
