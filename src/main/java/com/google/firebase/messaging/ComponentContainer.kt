package com.google.firebase.messaging

// The MAX controllers keep their ad info under this name.
typealias ComponentContainer = u15c4_2
