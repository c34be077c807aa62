/*
 * Value pairing a name with a map of properties keyed by class. equals and hashCode both use the
 * name and the whole map, so two descriptors match only when both are equal; toString prints only
 * the map's values. of(name) builds a descriptor with no properties.
 */
package model.descriptor;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor
{
    public final String name;

    public final Map<Class<?>, Object> properties;

    @Override
    public final String toString()
    {
        return "FieldDescriptor{" +
                "name=" + this.name +
                ", properties=" + this.properties.values() +
                '}';
    }

    public FieldDescriptor(String name, Map<Class<?>, Object> properties)
    {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor of(String name)
    {
        // Collections.emptyMap returns a shared, unmodifiable map.
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public final boolean equals(final Object o)
    {
        if (this == o)
        {
            return true;
        }

        // instanceof is false for null, so a null argument returns false here.
        if (!(o instanceof FieldDescriptor))
        {
            return false;
        }

        final FieldDescriptor that = (FieldDescriptor) o;
        return this.name.equals(that.name) && this.properties.equals(that.properties);
    }

    @Override
    public final int hashCode()
    {
        // An empty map hashes to 0, so a descriptor from of(name) hashes to 31 * name.hashCode().
        return 31 * this.name.hashCode() + this.properties.hashCode();
    }
}
