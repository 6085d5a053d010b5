/*
 * Opened by rhymeActivityShow with a rhyme's url; shows what it is handed.
 */
package verma.saga.info.padhebharat;

public class rhymesActivity extends ExtrasActivity {
}
