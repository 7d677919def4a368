package app.core;

import java.util.ArrayList;

/**
 * Class for setting up weighted randomization of items.
 */

public final class WeightedGroup {
   /**
	* Group weight.
	*/

	int weight = 0;
	
   /**
	* A list of <code>WeightedItem</code>'s.
	*/

	ArrayList items = new ArrayList();
}
