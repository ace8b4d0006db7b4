package yio.tro.achikaps_bug.stuff.object_pool;

/**
 * Implemented by objects that get reused; reset clears state before another use.
 */
public interface ReusableYio {
	
	/**
	 * Reset all fields in object.
	 * Object must remain in working state.
	 */
	public void reset();

}
