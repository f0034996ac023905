/*
 * Maps Priority constants to integer codes and back. A static block fills the forward map with
 * DEFAULT 0, VERY_LOW 1 and HIGHEST 2. It then builds the reverse table from those entries, so the
 * two maps hold the same pairs. toValue throws IllegalStateException for an unmapped Priority, and
 * fromValue throws IllegalArgumentException for an unknown code.
 */
package priority;

import com.google.android.datatransport.Priority;

import android.util.SparseArray;

import com.google.android.gms.internal.ads.d1_2;

import java.util.HashMap;

public abstract class PriorityMapping {

  public static final SparseArray<Priority> priorityByValue = new SparseArray<>();

  public static final HashMap<Priority, Integer> valueByPriority = new HashMap<>();

  public static int toValue(Priority priority) {
    Integer value = valueByPriority.get(priority);
    if (value == null) {
      throw new IllegalStateException(
          "PriorityMapping is missing known Priority value " + priority);
    }
    return value;
  }

  public static Priority fromValue(int value) {
    Priority priority = priorityByValue.get(value);
    if (priority != null) {
      return priority;
    } else {
      throw new IllegalArgumentException(d1_2.g(value, "Unknown Priority for value "));
    }
  }

  static {
    valueByPriority.put(Priority.DEFAULT, 0);
    valueByPriority.put(Priority.VERY_LOW, 1);
    valueByPriority.put(Priority.HIGHEST, 2);

    for (Priority p : valueByPriority.keySet()) {
      priorityByValue.append(valueByPriority.get(p), p);
    }
  }
}
