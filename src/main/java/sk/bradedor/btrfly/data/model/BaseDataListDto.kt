/*
 * Contract for a list response: items of type T plus metadata of type D, with T covariant.
 */
package sk.bradedor.btrfly.data.model

interface BaseDataListDto<out T, D> {
    val data: List<T>
    val meta: D
}
