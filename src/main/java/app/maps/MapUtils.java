package app.maps;

import checks.NullChecks;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MapUtils {
    // Capacity that holds the given size below the 0.75 load factor; negative sizes pass through unchanged.
    public static int hashMapCapacity(int expectedSize) {
        // Sizes 0 to 2 get one extra slot; 12 gives (int)(12 / 0.75f + 1) = 17; from 1073741824
        // (2^30) up the result is Integer.MAX_VALUE.
        return expectedSize < 0 ? expectedSize : expectedSize < 3 ? expectedSize + 1 : expectedSize < 1073741824 ? (int) ((expectedSize / 0.75f) + 1.0f) : Integer.MAX_VALUE;
    }

    /**
     * An empty list gives Kotlin's emptyMap() and one pair gives an immutable singleton map. Larger
     * lists fill a LinkedHashMap in list order, where a repeated key keeps its first position and
     * takes the last value.
     */
    public static Map toMap(ArrayList arrayList) {
        LinkedHashMap linkedHashMap;
        int size = arrayList.size();
        if (size == 0) {
            return MapsKt.emptyMap();
        }
        if (size != 1) {
            linkedHashMap = new LinkedHashMap(hashMapCapacity(arrayList.size()));
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Pair pair = (Pair) it.next();
                linkedHashMap.put(pair.getFirst(), pair.getSecond());
            }
        } else {
            Pair single = (Pair) arrayList.get(0);
            NullChecks.checkParameter("pair", single);
            Map singletonMap = Collections.singletonMap(single.getFirst(), single.getSecond());
            NullChecks.checkResult("singletonMap(...)", singletonMap);
            return singletonMap;
        }
        return linkedHashMap;
    }
}
