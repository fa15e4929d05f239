/*
 * Pairs each synced entity kind with the table name string it carries, such as PATHS with "paths".
 */
package com.alsavo.tourism.data

enum class Entities(val table: String) {
    PLACE_CATEGORIES("place_categories"),
    PATH_CATEGORIES("path_categories"),
    PATHS("paths"),
    PATH_PLACES("path_places"),
    PLACES("places"),
    FILES("files"),
    PATH_FILES("path_files")
}
