// Stand-in for Firebase's component container, passed to factories.
package com.google.firebase.components

class ComponentContainer
