package id.co.mivivik.simsalestracker.database.entity

import id.co.mivivik.simsalestracker.model.singleton.Category

/** The store category row: CategoryDao reads and writes model.singleton.Category, the entity itself. */
typealias CategoryEntity = Category
