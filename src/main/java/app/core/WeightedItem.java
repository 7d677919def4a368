package app.core;

/**
 * Class used to define units in a weighted distribution.
 */
final class WeightedItem {
	String key;
	int weight;

	WeightedItem(WeightedGroup group) {}
	
   /**
	* Checks for equality.
	*/

	public final boolean equals(Object o) {
		if(o == null || !(o instanceof WeightedItem))
			return false;
		else {
			WeightedItem other = (WeightedItem)o;
			return this.key.equals(other.key);
		}
	}	
}
