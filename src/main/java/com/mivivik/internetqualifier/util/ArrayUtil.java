package com.mivivik.internetqualifier.util;

import java.util.Random;

public class ArrayUtil {

    /**
     * Implementation of the Fisher–Yates shuffle
     *
     * @param arr - the array we want to randomise
     * @param <T> - the array type
     */
    public static <T> void shuffle(T[] arr) {
        if (arr == null || arr.length == 0) {
            return;
        }
        Random random = new Random();
        random.nextInt();
        int length = arr.length;
        // Walks from the end; slot i swaps with a random index in 0..i inclusive, so an element
        // may stay in place.
        for (int i = length - 1; i > 0; i--) {
            int index = random.nextInt(i + 1);
            swap(arr, i, index);
        }
    }

    public static <T> void swap(T[] array, int index1, int index2) {
        T temp = array[index1];
        array[index1] = array[index2];
        array[index2] = temp;
    }
}
