/*
 * Opened by postjobopt to post a job; shows what it is handed.
 */
package verma.saga.info.padhebharat;

public class createjob extends ExtrasActivity {
}
