// Stand-in for Firebase's component factory interface.
package com.google.firebase.components

interface ComponentFactory {
    fun create(container: ComponentContainer?): Any
}
