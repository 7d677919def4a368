package app.core;

import java.util.ArrayList;
import java.util.Random;

/**
 * Class to implement weighted randomization algorithm.
 */

public final class WeightedPicker {
	ArrayList groups = new ArrayList();

   /**
	* Method to return total number of <code>Item</code>'s within all groups.
	*/

	public final int countItems() {
		int i, items = 0;
		
		for(i = 0; i < groups.size(); i++) {
			WeightedGroup group = (WeightedGroup)groups.get(i);
			items += group.items.size();			
		}
		
		return items;
	}	

	private Random random = new Random();

   /**
	* Method to randomly select a <code>WeightedItem</code>'s key based on
	* assigned weight. More weight means more chance.
	*/

	public final String pickItem() {
		int i, j, totalWeight = 0;

		for(i = 0; i < groups.size(); i++)
			totalWeight += ((WeightedGroup)groups.get(i)).weight;

		int randomWeight = random.nextInt(totalWeight);
		
		int weightedIndex = 0; //start of the current group's weight range
		String key = null;
		
		for(i = 0; i < groups.size(); i++) { //cumulative capture
			WeightedGroup group = (WeightedGroup)groups.get(i);
			int itemIndex = weightedIndex;
			
			//figure within the group
			for(j = 0; j < group.items.size(); j++) {
				WeightedItem item = (WeightedItem)group.items.get(j);
				itemIndex += item.weight;
				
				//check if random weight within range
				if(randomWeight < itemIndex) {
					key = item.key;
					break;
				}
			}
			
			if(key != null)
				break;
			
			//advance to the next group's range
			weightedIndex += group.weight;
		}
		
		return key;
	}
}
