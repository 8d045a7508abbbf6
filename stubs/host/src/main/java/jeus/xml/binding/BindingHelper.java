/* Stand-in of the application server: helpers for descriptor types. */
package jeus.xml.binding;

import java.util.ArrayList;
import java.util.List;

public class BindingHelper {
    /** The elements of list that are of the given type, in order. */
    public static <T> List<T> getSubList(List<?> list, Class<T> type) {
        List<T> subList = new ArrayList<T>();
        for (Object element : list)
            if (type.isInstance(element))
                subList.add(type.cast(element));
        return subList;
    }
}
