/*
 * Keeps elements in a circular array whose length is always a power of two, so indexes wrap by
 * masking with length minus one. head is the first element and tail is the next free slot. A null
 * slot marks emptiness, which is why null elements are refused. Adding at the tail doubles the
 * array as soon as tail meets head.
 */
package com.jaltatia.decosmart.feature.mainTab.memories.MP4Player;

public class ArrayDequeCompat<E>  {
    private transient E[] elements;
    private transient int head;
    private transient int tail;

    private void allocateElements(int numElements) {
        int initialCapacity = 8;
        if (numElements >= initialCapacity) {
            initialCapacity = numElements;
            // Smearing the highest bit to the right and then adding one gives the next power of
            // two above numElements: 10 becomes 15 and then 16, and 16 becomes 32.
            initialCapacity |= (initialCapacity >>>  1);
            initialCapacity |= (initialCapacity >>>  2);
            initialCapacity |= (initialCapacity >>>  4);
            initialCapacity |= (initialCapacity >>>  8);
            initialCapacity |= (initialCapacity >>> 16);
            initialCapacity++;

            // Inputs of 2^30 or more overflow to a negative number, so the capacity is halved back
            // to 2^30.
            if (initialCapacity < 0)
                initialCapacity >>>= 1;
        }
        elements = (E[]) new Object[initialCapacity];
    }

    private void grow() {
        assert head == tail;
        int p = head;
        int n = elements.length;
        int r = n - p;
        int newCapacity = n << 1;
        if (newCapacity < 0)
            throw new IllegalStateException("Sorry, deque too big");
        Object[] a = new Object[newCapacity];
        // Copies the ring out in order: with 8 slots and head 3, slots 3..7 go to 0..4 and slots
        // 0..2 go to 5..7.
        System.arraycopy(elements, p, a, 0, r);
        System.arraycopy(elements, 0, a, r, p);
        elements = (E[])a;
        head = 0;
        tail = n;
    }

    public ArrayDequeCompat() {
        elements = (E[]) new Object[16];
    }

    public ArrayDequeCompat(int numElements) {
        allocateElements(numElements);
    }

    public void addLast(E e) {
        if (e == null)
            throw new NullPointerException("e == null");
        elements[tail] = e;
        if ( (tail = (tail + 1) & (elements.length - 1)) == head)
            grow();
    }

    public boolean add(E e) {
        addLast(e);
        return true;
    }

    public E pollFirst() {
        int h = head;
        E result = elements[h]; // Element is null if deque empty
        if (result == null)
            return null;
        elements[h] = null;     // Must null out slot
        head = (h + 1) & (elements.length - 1);
        return result;
    }

    public E pollLast() {
        int t = (tail - 1) & (elements.length - 1);
        E result = elements[t];
        if (result == null)
            return null;
        elements[t] = null;
        tail = t;
        return result;
    }

    public int size() {
        // Masking handles wrap-around: 16 slots with head 14 and tail 2 give 4.
        return (tail - head) & (elements.length - 1);
    }
}
