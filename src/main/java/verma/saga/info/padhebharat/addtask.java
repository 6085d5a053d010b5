/*
 * Opened by assigntask with a teacher's name, class and id (teachername, teacherclass,
 * teachercid) to assign a task; shows what it is handed.
 */
package verma.saga.info.padhebharat;

public class addtask extends ExtrasActivity {
}
