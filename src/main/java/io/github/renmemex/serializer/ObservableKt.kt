package io.github.renmemex.serializer
