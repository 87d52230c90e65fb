/*
 * Checks that each of three entry points prints its usage line when given too few arguments. The
 * printed helper captures System.out while each main runs.
 */
package org.dalrovan.ccbb;

import static org.dalrovan.ccbb.TestFiles.printed;
import static org.junit.Assert.assertTrue;

import org.dalrovan.ccbb.dbsnp.DbsnpCaller;
import org.dalrovan.ccbb.genemania.human.JSONPrinter;
import org.dalrovan.ccbb.genemania.otherspecies.GenemaniaOtherCaller;
import org.junit.Test;

public class UsageTest {

	@Test
	public void missingArgumentsPrintTheUsage() throws Exception {
		assertTrue(printed(() -> DbsnpCaller.main(new String[0]))
				.contains("Usage: java -jar SearchEngine.jar /path/to/data \n"));
		// Two arguments fall short of the three that this caller's usage names: the data folder,
		// the species and the operation.
		assertTrue(printed(() -> GenemaniaOtherCaller.main(new String[] { "data", "yeast" }))
				.contains("Usage: java -jar SearchEngine.jar /path/to/data species_name operation\n"));
		assertTrue(printed(() -> JSONPrinter.main(new String[] { "workspace" }))
				.contains("Usage: java -jar SearchEngine.jar /path/to/genemania weight_cutoff\n"));
	}
}
